// Stand-in for the obfuscated name of the framework's SSL error type; nothing is read from it.
package android.a.b;

public class p {
}
