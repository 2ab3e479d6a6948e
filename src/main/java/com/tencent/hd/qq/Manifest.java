package com.tencent.hd.qq;

/**
 * This holds no members and only names the outer type.
 */
public final class Manifest 
{
}
