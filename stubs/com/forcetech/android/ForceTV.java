package com.forcetech.android;

/**
 * Stand-in for the ForceTV native P2P streaming engine, which can't be had here: a() starts it and
 * c() stops it. It streams nothing; it only logs, so the home screen can start and close.
 */
public class ForceTV {

    public static void a() {
        System.out.println("ForceTV stand-in: engine started");
    }

    public static void c() {
        System.out.println("ForceTV stand-in: engine stopped");
    }
}
