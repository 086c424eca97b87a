package idcore;

/**
 * One cached id value and the time it expires.
 */
public final class DevInfo {
    public final String value;
    public final long expiryTime;

    public DevInfo(String value, long expiryTime) {
        this.value = value;
        this.expiryTime = expiryTime;
    }

    public boolean isExpired() {
        // Counts as expired from the expiry moment itself.
        return System.currentTimeMillis() >= expiryTime;
    }
}
