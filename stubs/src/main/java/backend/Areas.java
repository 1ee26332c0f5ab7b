/*
 * Part of the stand-in backend server (see StandInServer): registers each area's endpoints.
 */
package backend;

class Areas {
    static void register(StandInServer server) {
        UserArea.register(server);
        CommunityArea.register(server);
        HomeArea.register(server);
        DetailArea.register(server);
        PayArea.register(server);
        ChatArea.register(server);
        AssociationArea.register(server);
        CommunityContentArea.register(server);
        PublishArea.register(server);
    }
}
