// Stand-in for the SDK's equation editor: a plain placeholder with only the members the SDK code calls.
package com.rentalio.bookreader;

public class EquationEditor {
}
