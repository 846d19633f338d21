// Stand-in for the reader engine's reflowable page: a plain placeholder with only the members the SDK code calls.
package com.rentalio.epubreader.reflowableViewPager;

public class ReflowablePage {
}
