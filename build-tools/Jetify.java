import com.android.tools.build.jetifier.processor.*;
import java.nio.file.*;
public class Jetify { // rewrites android.support.* to androidx.* in the given .aar/.jar files, in place
  public static void main(String[] args) throws Exception { // createProcessor3(config, reversed, rewritingSupportLib,
    Processor p = Processor.Companion.createProcessor3( // useFallbackIfTypeIsMissing, allowAmbiguous, stripSignatures, dataBinding)
        com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
    for (String a : args) {
      p.transform2(java.util.Set.of(new FileMapping(new java.io.File(a), new java.io.File(a + ".out"))), true, false);
      Files.move(Paths.get(a + ".out"), Paths.get(a), StandardCopyOption.REPLACE_EXISTING);
    }
  }
}
