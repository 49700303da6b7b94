/*
 * Three device tiers; DeviceProfile and ModeConfig each carry one.
 */
package app.changelog;

public enum DeviceTier {
    LOW,
    MID,
    HIGH
}
