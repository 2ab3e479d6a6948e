package com.tencent.hd.qq;

/**
 * XML resource IDs use type byte 0x05, so they can never collide with the style IDs, which use
 * 0x0B.
 */
public final class R$xml
{

    /**
     * 2131034112 is 0x7F050000, entry 0 of the XML type.
     */
    public static final int default_workspace = 2131034112;
    /**
     * 2131034113 is 0x7F050001, entry 1, directly after default_workspace.
     */
    public static final int mimetypes = 2131034113;

    public R$xml()
    {
    }
}
