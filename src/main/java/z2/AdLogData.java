package z2;

/**
 * One ad log: a campaign id, load index b, show index c, optional slot part d (unset at -1), ad
 * type e, cache usage f and call to action g.
 */
public class AdLogData {
    public String a;
    public int b;
    public int c;
    public int d = -1;
    public int e;
    public String f;
    public String g;
}
