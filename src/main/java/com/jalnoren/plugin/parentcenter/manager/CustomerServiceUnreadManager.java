/*
 * A process-wide flag, reached through the single shared instance. The customer-service page sets
 * it while it shows and badge code reads it. It starts false.
 */
package com.jalnoren.plugin.parentcenter.manager;

/** The customer-service unread badge: suppressed while the customer-service page shows. */
public class CustomerServiceUnreadManager {

    public static final CustomerServiceUnreadManager instance = new CustomerServiceUnreadManager();

    private boolean pcSuppressed;

    public void setPcSuppressed(boolean pcSuppressed) {
        this.pcSuppressed = pcSuppressed;
    }

    /** Whether the badge is kept hidden. */
    public boolean isPcSuppressed() {
        return pcSuppressed;
    }
}
