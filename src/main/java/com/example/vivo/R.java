package com.example.vivo;

public final class R {
    private R() {
    }
}
