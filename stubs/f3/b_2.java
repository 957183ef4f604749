// Stand-in for an SDK event posted on the event bus; the host handles it with no members.
package f3;

public class b_2 {
}
