/*
 * Holds a crash report's platform, version strings and jailbreak flag; all are boxed or reference
 * types, so any of them may be null.
 */
package unnamed;

/**
 * The operating system a crash report comes from.
 */
public final class OperatingSystemInfo {
    public final Integer platform;
    public final String version;
    public final String buildVersion;
    public final Boolean jailbroken;

    public OperatingSystemInfo(Integer platform, String version, String buildVersion, Boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

    @Override
    public String toString() {
        // Concatenation prints a missing field as null, e.g. platform=null, rather than throwing.
        return "OperatingSystem{platform=" + platform + ", version=" + version + ", buildVersion=" + buildVersion + ", jailbroken=" + jailbroken + "}";
    }
}
