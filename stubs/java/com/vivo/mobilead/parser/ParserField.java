/* Stand-in for the vivo ad SDK's field constants. */
package com.vivo.mobilead.parser;

public class ParserField {
    public static class MediaSource {
        public static final int VIVO = 1;
    }
}
