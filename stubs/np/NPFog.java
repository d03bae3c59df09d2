// Stand-in for the obfuscator's runtime class. By the project's rule it decodes nothing: d(n)
// returns n unchanged, so a resource hidden behind such a number is not found at run time.
package np;

public final class NPFog {

    public static int d(int n) {
        return n;
    }
}
