package com.welmelia.enlace.shared;

public final class R {
    private R() {}
}
