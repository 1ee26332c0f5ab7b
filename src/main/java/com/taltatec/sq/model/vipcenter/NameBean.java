/*
 * Declares no fields or methods, so every instance carries no data.
 */
package com.taltatec.sq.model.vipcenter;

public class NameBean {
}
