package com.ixnerel.util;

/**
 * Placeholder type of the tuning screens' shell sender; the screens only hold a reference to it.
 */
public class SendShell {
}
