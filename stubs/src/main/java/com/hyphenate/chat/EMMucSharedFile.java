// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): a file shared in a group (only passed to listeners).
package com.hyphenate.chat;

/**
 * Has no fields or methods here, unlike the SDK class, which describes the shared file.
 */
public class EMMucSharedFile {
}
