// Stand-in for the billing library's purchase event, posted on the event bus.
package p3;

public class h_2 {
}
