/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.welmelia.enlace.common.ui;

public final class EnlaceApplication_ComponentTreeDeps {
}
