package app.table;

import java.awt.event.MouseEvent;
import java.util.EventObject;

/**
 * A variant of {@link java.awt.event.MouseEvent} that can handle double
 * mouse coordinates. This also supports an attributed mouse event.
 */
public class Mouse2DEvent extends EventObject {

    /**
     * The "mouse pressed" event. This
     * <code>Mouse2DEvent</code> indicates that a mouse button has been
     * pressed on a component.
     */
    public static final int MOUSE_PRESSED = 501;

    /**
     * The "mouse dragged" event. This
     * <code>Mouse2DEvent</code> indicates that a mouse button is pressed
     * on a component and then dragged.
     */
    public static final int MOUSE_DRAGGED = 506;

    /**
     * The "mouse released" event. This <code>Mouse2DEvent</code> indicates
     * that a mouse button has been released on a component.
     */
    public static final int MOUSE_RELEASED = 502;

    /**
     * The "mouse clicked" event. This <code>Mouse2DEvent</code> indicates
     * that the mouse has been clicked on a component (a mouse press
     * immediately followed by a mouse release).
     */
    public static final int MOUSE_CLICKED = 500;

    /**
     * The "mouse entered" event. This <code>Mouse2DEvent</code> indicates
     * that the mouse enters a component.
     */
    public static final int MOUSE_ENTERED = 504;

    /**
     * The "mouse exited" event. This <code>Mouse2DEvent</code> indicates
     * that the mouse exits a component.
     */
    public static final int MOUSE_EXITED = 505;

    /**
     * The "mouse moved" event. This <code>Mouse2DEvent</code> indicates
     * that the mouse has been moved onto a component.
     */
    public static final int MOUSE_MOVED = 503;

    /**
     * All fields are final; an event never changes after construction.
     */
    private final Object userData;
    private final double x;
    private final double y;
    private final int id;
    private final long when;
    private final int modifiers;
    private final int button;
    private final int clickCount;
    private final boolean popupTrigger;

    /**
     * Returns the horizontal x position of the event in the source coordinate space.
     * @return The horizontal position of the event in the source coordinate space.
     */
    public double getX() {
        // x and y are doubles in the source's coordinate space, so unlike MouseEvent they can hold
        // sub-pixel positions.
        return x;
    }

    /**
     * Returns the vertical y position of the event in the source coordinate space.
     * @return The vertical position of the event in the source coordinate space.
     */
    public double getY() {
        return y;
    }

    /**
     * Returns the integer identifier that represents the event type.
     * @return An identifier for the event type.
     */
    public int getId() {
        return id;
    }

    /**
     * Returns the timestamp of when this event occurred.
     * @return this event's timestamp
     */
    public long getWhen() {
        return when;
    }

    /**
     * Returns the modifier mask for this event.
     * @return The modifier mask for the event, encoded as an integer.
     *
     * @see java.awt.event.InputEvent#getModifiersEx()
     */
    public int getModifiers() {
        return modifiers;
    }

    /**
     * Returns an integer value representing the mouse button associated with the declared
     * source event. The button value can be used to identify the particular source event:
     * <pre>
     *    // Trap mouse1 click events
     *    Mouse2DEvent         evt = ...;
     *    if (evt.getClickCount() == 1)
     *    {
     *            if (evt.getButton() == MouseEvent.BUTTON1)
     *            {
     *                    // Process mouse1 click event
     *            }
     *    }
     * </pre>
     *
     * @return <code>BUTTON1</code>, <code>BUTTON2</code>, or <code>BUTTON3</code>;
     * or <code>NOBUTTON</code> to indicate no button event.
     */
    public int getButton() {
        return button;
    }

    /**
     * Returns the number of mouse clicks associated with this event.
     * @return The number of mouse clicks associated with the event.
     */
    public int getClickCount() {
        return clickCount;
    }

    /**
     * Returns a flag indicating whether this event is the "popup menu
     * trigger" for its type.
     * @return a flag indicating whether this triggered a popup menu.
     */
    public boolean isPopupTrigger() {
        return popupTrigger;
    }

    /**
     * Returns additional data for this event.
     * @return additional data for this event or <b>null</b>.
     */
    public Object getUserData() {
        return userData;
    }

    /**
     * Create an instance.
     *
     * @param source the source of the event - not null
     * @param id the id of the event type
     * @param when the timestamp of the event
     * @param modifiers the state of the modifiers
     * @param x the x-coord
     * @param y the y-coord
     * @param button the button, if any
     * @param clickCount the number of clicks
     * @param popupTrigger whether this caused a popup to show
     */
    public Mouse2DEvent(final Object source, final int id, final long when, final int modifiers,
                        final double x, final double y,
                        final int button, final int clickCount, final boolean popupTrigger) {
        // userData defaults to null here, so getUserData returns null for such events.
        this(source, null, id, when, modifiers, x, y, button, clickCount, popupTrigger);
    }

    /**
     * Create an instance.
     *
     * @param source the source of the event - not null
     * @param userData any additional user data
     * @param id the id of the event type
     * @param when the timestamp of the event
     * @param modifiers the state of the modifiers
     * @param x the x-coord
     * @param y the y-coord
     * @param button the button, if any
     * @param clickCount the number of clicks
     * @param popupTrigger whether this caused a popup to show
     */
    public Mouse2DEvent(final Object source, final Object userData, final int id, final long when, final int modifiers,
                        final double x, final double y,
                        final int button, final int clickCount, final boolean popupTrigger) {
        // EventObject throws IllegalArgumentException for a null source, which is why the
        // parameters say "not null".
        super(source);
        this.userData = userData;
        this.y = y;
        this.x = x;
        this.id = id;
        this.when = when;
        this.modifiers = modifiers;
        this.button = button;
        this.clickCount = clickCount;
        this.popupTrigger = popupTrigger;
    }

    /**
     * creates a new Mouse2DEvent from a MouseEvent.
     *
     * @param source  the source of the event
     * @param x       the x-coord
     * @param y       the y-coord
     * @param evt     the mouse event to take the remaining values from
     */
    public Mouse2DEvent(final Object source, final double x, final double y, final MouseEvent evt) {
        // Same as the overload below with null userData.
        this(source, null, x, y, evt);
    }

    /**
     * creates a new Mouse2DEvent from a MouseEvent.
     *
     * @param source  the source of the event
     * @param userData any additional user data
     * @param x       the x-coord
     * @param y       the y-coord
     * @param evt     the mouse event to take the remaining values from
     */
    public Mouse2DEvent(final Object source, final Object userData, final double x, final double y, final MouseEvent evt) {
        // Modifiers come from getModifiersEx, the extended mask, so they compare against the
        // *_DOWN_MASK constants of InputEvent. x and y come from the arguments, not from evt, so
        // callers can pass coordinates in another space at double precision.
        this(source, userData, evt.getID(), evt.getWhen(), evt.getModifiersEx(), x, y, evt.getButton(), evt.getClickCount(), evt.isPopupTrigger());
    }

    /**
     * This returns a <code>String</code> representation of this object.
     *
     * @return a <code>String</code> representation of this object.
     */
    public String toString() {

        // The local name shadows the field, so the switch reads this.id explicitly; ids outside
        // the seven constants print as "unknown", not as their number.
        String id;
        // The ids match those of java.awt.event.MouseEvent, so an id copied from an AWT event by
        // the MouseEvent constructors prints by name here.
        switch (this.id) {
            case MOUSE_CLICKED:
                id = "MOUSE_CLICKED";
                break;
            case MOUSE_ENTERED:
                id = "MOUSE_ENTERED";
                break;
            case MOUSE_EXITED:
                id = "MOUSE_EXITED";
                break;
            case MOUSE_PRESSED:
                id = "MOUSE_PRESSED";
                break;
            case MOUSE_RELEASED:
                id = "MOUSE_RELEASED";
                break;
            case MOUSE_MOVED:
                id = "MOUSE_MOVED";
                break;
            case MOUSE_DRAGGED:
                id = "MOUSE_DRAGGED";
                break;
            default:
                id = "unknown";
        }

        // userData and the source are left out of the text.
        return "Mouse2DEvent[x=" + x + ", y=" + y + ", id=" + id + ", when=" + when + ", modifiers=" + modifiers + ", button=" + button + ", clickCount=" + clickCount + ", popupTrigger=" + popupTrigger + "]";
    }
}
