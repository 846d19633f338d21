// Stand-in for the SDK's icon-font button widget: a plain placeholder with only the members the SDK code calls.
package com.rentalio.customui.iconify;

public class IconButton {
}
