// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): settings of a group being created.
package com.hyphenate.chat;

public class EMGroupOptions {
    public int maxUsers = 200;
    public EMGroupManager.EMGroupStyle style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
    public String extField = "";
}
