// Stand-in for MRichEditor's ActionType: the editing actions and styles the editor knows.
package com.even.mricheditor;

public enum ActionType {
    BOLD, ITALIC, UNDERLINE, SUBSCRIPT, SUPERSCRIPT, STRIKETHROUGH,
    NORMAL, H1, H2, H3, H4, H5, H6,
    JUSTIFY_LEFT, JUSTIFY_CENTER, JUSTIFY_RIGHT, JUSTIFY_FULL,
    ORDERED, UNORDERED, INDENT, OUTDENT, LINE, BLOCK_QUOTE, BLOCK_CODE, CODE_VIEW,
    FAMILY, SIZE, LINE_HEIGHT, FORE_COLOR, BACK_COLOR
}
