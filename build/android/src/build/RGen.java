import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * After aapt: opens com.zenvarel.R's nested classes to subclassing and writes an R for each library
 * package whose nested classes extend them, so library bytecode finds its fields by inheritance.
 * Adds X_android_lStar beside X_lStar (AarPrep removes android:lStar, which API 29 lacks).
 *
 * usage: java RGen.java GEN_DIR EXTRA_PACKAGES_FILE
 */
public class RGen {
    public static void main(String[] args) throws Exception {
        Path gen = Paths.get(args[0]);
        Path rFile = gen.resolve("com/zenvarel/R.java");
        String r = Files.readString(rFile);
        r = r.replace("public static final class ", "public static class ");
        Matcher m = Pattern.compile("public static final int (\\w+)_lStar\\s*=\\s*(\\w+);").matcher(r);
        StringBuilder b = new StringBuilder();
        while (m.find()) {
            String alias = m.group(1) + "_android_lStar";
            String rep = m.group() + (Pattern.compile(" " + alias + "\\s*=").matcher(r).find() ? "" : "\n        public static final int " + alias + "=" + m.group(2) + ";");
            m.appendReplacement(b, Matcher.quoteReplacement(rep));
        }
        m.appendTail(b);
        r = b.toString();
        Files.writeString(rFile, r);
        List<String> nested = new ArrayList<>();
        Matcher c = Pattern.compile("public static class (\\w+) \\{").matcher(r);
        while (c.find()) nested.add(c.group(1));
        for (String pkg : Files.readAllLines(Paths.get(args[1]))) {
            pkg = pkg.trim();
            if (pkg.isEmpty() || pkg.equals("com.zenvarel")) continue;
            StringBuilder s = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String n : nested) {
                s.append("    public static final class ").append(n).append(" extends com.zenvarel.R.").append(n).append(" { }\n");
            }
            s.append("}\n");
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, s.toString());
        }
    }
}
