package com.tencent.padqq.module.transfile2;

public class LbsTransfileProcessor {
}
