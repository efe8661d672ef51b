// Stand-in for Fast Android Networking's Priority (com.androidnetworking.common); accepted and not used.
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
