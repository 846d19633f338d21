// Stand-in for the SDK's one-time reader set-up (not in the tree): the rendering engine stand-in
// (ReaderEngine) needs none.
package com.rentalio.epubreader.Utility;

public class ReaderUtility {
    public static void initialize() {
    }
}
