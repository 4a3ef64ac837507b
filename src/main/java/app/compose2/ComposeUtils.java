/*
 * Static helpers plus two interface callbacks: integer-to-value mappings that throw on unknown
 * input, small string joiners, a composer call with flag updates, a parcel writer, a database
 * timeout error, and a signed gamma curve.
 */
package app.compose2;

import android.os.Parcel;

import kotlin.jvm.functions.Function2;

import app.dispatch2.DbStore;
import color.ColorAdapterTarget;
import composer.ComposerImpl;
import errors.StoreException;
import format.StoreFormat;

public final class ComposeUtils implements ColorAdapterTarget, DbStore.Function {
    /**
     * Returns n unchanged for 1 through 4; any other value reaches throw null, which raises a
     * NullPointerException.
     */
    public static int normalizePriority(int n) {
        if(n==1) return 1;
        if(n==2) return 2;
        if(n==3) return 3;
        if(n==4) return 4;
        throw null;
    }
    /**
     * Maps 1, 2 and 3 to "all", "photo" and "text"; 0, 4 or any other value raises
     * NullPointerException via throw null.
     */
    public static String typeName(int n) {
        if(n==1) return "all";
        if(n==2) return "photo";
        if(n==3) return "text";
        throw null;
    }
    /**
     * For example, joinWithInt("a", 3, "b") gives "a3b"; joinWithLong below works the same without
     * a suffix.
     */
    public static String joinWithInt(String prefix,int n,String suffix) {
        StringBuilder stringBuilder1 = new StringBuilder(prefix);
        stringBuilder1.append(n);
        stringBuilder1.append(suffix);
        return stringBuilder1.toString();
    }
    public static String joinWithLong(String prefix,long l) {
        StringBuilder stringBuilder1 = new StringBuilder(prefix);
        stringBuilder1.append(l);
        return stringBuilder1.toString();
    }
    /**
     * Mutates the caller's builder, and returns its whole contents, not just the appended part.
     */
    public static String appendIntAndChar(StringBuilder stringBuilder,int i,char c) {
        stringBuilder.append(i);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }
    /**
     * Ignores every argument and always raises NullPointerException.
     */
    public static void throwUnreachable(Object o,int a,int b,int c) {
        throw null;
    }
    /**
     * Runs the function with the composer and i boxed to Integer first, then applies the three
     * flags in the order a, b, c.
     */
    public static void invokeAndSetFlags(int i,Function2 function,ComposerImpl composerImpl,boolean a,boolean b,boolean c) {
        function.invoke(composerImpl, i);
        composerImpl.applyFlag(a);
        composerImpl.applyFlag(b);
        composerImpl.applyFlag(c);
    }
    public static void writeFlag(Parcel parcel,int n,Boolean b) {
        parcel.writeInt(n);
        // b is unboxed, so a null Boolean throws NullPointerException after n has already been
        // written.
        parcel.writeInt(b? 1 : 0);
    }
    @Override
    public Object wrapTimeoutError(Object cause) {
        // cause must be a Throwable, or the cast fails; the method never returns normally and
        // always throws StoreException wrapping it.
        Throwable throwable = (Throwable)cause;
        StoreFormat logw = DbStore.DEFAULT_FORMAT;
        throw new StoreException("Timed out while trying to open db.", throwable);
    }
    @Override // color.ColorAdapterTarget
    public double encodeGamma(double v) {
        // The curve works on the absolute value and copySign restores the sign, so encodeGamma(-v)
        // equals -encodeGamma(v).
        double v2 = v < 0.0 ? -v : v;
        // At or above the threshold it takes a power of 1/2.4, otherwise it scales linearly; for
        // example v=1 gives (1-0.05213)/0.94787 = 1.0, and v=0 gives 0.
        double v3 = v2 >= 0.0031308049535603718 ? (Math.pow(v2, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991 : v2 / 0.07739938080495357;
        return Math.copySign(v3, v);
    }
}
