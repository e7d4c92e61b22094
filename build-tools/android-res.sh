#!/usr/bin/env bash
# Run by antrun in generate-sources, after dependency:copy-dependencies put every .aar in target/aar/<scope>/.
# Args: basedir, build dir, package, framework-res.apk, jetifier+merger class path, minSdk, targetSdk, versionCode/Name
set -euo pipefail
B=$1 T=$2 PKG=$3 FRAMEWORK=$4 TOOLS_CP=$5 MIN=$6 TARGET=$7 VCODE=$8 VNAME=$9
AAR=$T/aar GEN=$T/generated-sources/r
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$GEN/${PKG//.//}"
# 1. jetify (android.support -> androidx) and unpack each new .aar to target/aar/<scope>/<name>/
new=(); for a in "$AAR"/*/*.aar; do [ -d "${a%.aar}" ] || new+=("$a"); done
[ ${#new[@]} -eq 0 ] || java -cp "$TOOLS_CP" "$B/build-tools/Jetify.java" "${new[@]}"
for a in "${new[@]}"; do unzip -qo "$a" -d "${a%.aar}"; done
# 2. AAR classes: compile scope into target/classes, test scope (androidx.test:monitor...) into target/test-classes
for s in compile:classes test:test-classes; do for j in "$AAR/${s%%:*}"/*/{classes.jar,libs/*.jar}; do
  [ -f "$j" ] && unzip -qo "$j" -d "$T/${s#*:}"; done; done
# 3. merge the app manifest with the AAR manifests (providers, services, meta-data, permissions)
java -cp "$TOOLS_CP" com.android.manifmerger.Merger --main "$B/src/main/AndroidManifest.xml" \
  --libs "$(ls "$AAR"/compile/*/AndroidManifest.xml | paste -sd:)" --property PACKAGE="$PKG" \
  --property MIN_SDK_VERSION="$MIN" --property TARGET_SDK_VERSION="$TARGET" --property VERSION_CODE="$VCODE" \
  --property VERSION_NAME="$VNAME" --remove-tools-declarations --log WARNING --out "$T/AndroidManifest.xml"
# 4. aapt: app res first (wins), each AAR's res as overlay; app + AAR assets; R.java for the app package
#    and every AAR package that has resources; resources.ap_ for Robolectric
res=(-S "$B/src/main/res") assets=() pkgs=()
[ -d "$B/src/main/assets" ] && assets+=(-A "$B/src/main/assets")
for d in "$AAR"/compile/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -n "$(ls -A "$d/assets" 2>/dev/null)" ] && assets+=(-A "$d/assets")
  [ -s "$d/R.txt" ] || [ -d "$d/res" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M "$T/AndroidManifest.xml" -I "$FRAMEWORK" "${res[@]}" "${assets[@]}" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$PKG" | paste -sd:)" \
  -J "$GEN" -F "$T/resources.ap_"
# 5. BuildConfig, as the Android Gradle plugin would generate it
cat > "$GEN/${PKG//.//}/BuildConfig.java" <<EOP
package $PKG;
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$PKG", BUILD_TYPE = "debug", VERSION_NAME = "$VNAME";
  public static final int VERSION_CODE = $VCODE;
}
EOP
# 6. read by Robolectric (binary resources mode) from the test class path
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$T/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOP
# 7. the committed Manifest.java is the one copy of the C2D_MESSAGE permission class
rm -f "$GEN/${PKG//.//}/Manifest.java"
