/*
 * Part of the stand-in backend server (see StandInServer): (its records, as CommunityArea lists them).
 */
package backend;

class MemberArea {

    static void register(StandInServer server) {
    }
}
