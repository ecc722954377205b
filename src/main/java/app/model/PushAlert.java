/*
 * Push notification data: badge, sound and gateway UUID are set at construction, while message is
 * a public field assigned afterwards.
 */
package app.model;

public final class PushAlert
{
    public String badge;
    public String sound;
    public String gatewayUuid;
    /** Alarm text of the push (URL encoded), or null. */
    public String message;

    public PushAlert(String badge, String sound, String gatewayUuid)
    {
        this.badge = badge;
        this.sound = sound;
        this.gatewayUuid = gatewayUuid;
    }

    @Override
    public String toString()
    {
        // Leaves out message, so the alarm text never appears in this string.
        return "{ badge: "
                + badge
                + ", sound: "
                + sound
                + ", gatewayUuid: "
                + gatewayUuid
                + "}";
    }
}
