/*
 * Holds the permission name the app uses for cloud-to-device messages.
 */
package egypt.bubble;

public final class Manifest
{
	public static final class permission
    {
        public static final String C2D_MESSAGE = "egypt.bubble.permission.C2D_MESSAGE";
    }
}
