// Stand-in for LongShadows (com.sdsmdg.harjot:longshadows), not served: a plain placeholder with only the members the SDK code calls.
package com.sdsmdg.harjot.longshadows;

public class LongShadowsImageView {
}
