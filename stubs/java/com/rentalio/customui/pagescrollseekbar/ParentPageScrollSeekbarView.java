// Stand-in for the reader's page scroll seek bar: a plain placeholder with only the members the SDK code calls.
package com.rentalio.customui.pagescrollseekbar;

public class ParentPageScrollSeekbarView {
}
