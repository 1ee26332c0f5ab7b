/*
 * Part of the stand-in backend server (see StandInServer): (its records, as CommunityArea lists them).
 */
package backend;

class DetailArea {

    static void register(StandInServer server) {
    }
}
