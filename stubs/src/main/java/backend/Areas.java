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
        AssociationArea.register(server);
        CommunityContentArea.register(server);
        PublishArea.register(server);
        SecretariatArea.register(server);
        SearchArea.register(server);
        MarketArea.register(server);
        MemberArea.register(server);
        ChatArea.register(server);   // last: its uploadUrl passes on the uploads that aren't groups
    }
}
