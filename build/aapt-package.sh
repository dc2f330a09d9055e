#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:
#   aapt-package.sh <basedir> <build dir> <app package> [<other package of the app's own code that reads R>:...]
#  1. unpacks target/aar/{main,test}/*.aar (put there by dependency:copy-dependencies)
#  2. extracts their classes.jar (+ libs/*.jar) into target/classes resp. target/test-classes,
#     which Maven already has on the compile / test class paths; utilcode's classes.jar first gets
#     the support library's names for the AndroidX classes it uses (jarjar, build/support-names.rules)
#  3. runs Debian's aapt over src/main/res + every AAR's res/:
#       R.java for the app package and every library package -> target/generated-sources/r
#       compiled resources (resources.arsc + binary XML)      -> target/resources.ap_
#  4. writes com/android/tools/test_config.properties (read by Robolectric) into target/test-classes
set -euo pipefail
BASEDIR="$1"; TARGET="$2"; APP_PACKAGE="$3"; OWN_PACKAGES="${4:-}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
RES="$BASEDIR/src/main/res"
GEN="$TARGET/generated-sources/r"
APK="$TARGET/resources.ap_"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }
JAR="${JAVA_HOME:+$JAVA_HOME/bin/}jar"
command -v "$JAR" >/dev/null || JAR=jar

unpack() { # $1 = dir holding *.aar, $2 = where their classes go
  mkdir -p "$2/.aar-stamps"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="${aar%.aar}"; stamp="$2/.aar-stamps/$(basename "$d")"
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; (cd "$d" && "$JAR" xf "$aar")
      case "$(basename "$d")" in com.blankj.utilcode-*)
        "${JAVA_HOME:+$JAVA_HOME/bin/}java" -cp "$TARGET/tools/*" org.pantsbuild.jarjar.Main process \
          "$BASEDIR/build/support-names.rules" "$d/classes.jar" "$d/classes-support.jar"
        mv "$d/classes-support.jar" "$d/classes.jar";;
      esac
    fi
    if [ ! -f "$stamp" ] || [ "$d" -nt "$stamp" ]; then
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then (cd "$2" && "$JAR" xf "$j"); fi
      done
      touch "$stamp"
    fi
  done
}
unpack "$TARGET/aar/main" "$TARGET/classes"
unpack "$TARGET/aar/test" "$TARGET/test-classes"

# aapt only when an input changed (a rewritten R.java makes javac/kotlinc recompile everything)
if [ -f "$APK" ] && [ -d "$GEN" ] && \
   [ -z "$(find "$RES" "$MANIFEST" "$TARGET/aar/main" -newer "$APK" -print -quit)" ]; then
  echo "aapt: resources up to date"
else
  args=(-S "$RES")   # first -S wins: the app's res overrides the libraries'
  pkgs=()
  if [ -n "$OWN_PACKAGES" ]; then IFS=: read -r -a pkgs <<< "$OWN_PACKAGES"; fi
  for lib in "$TARGET"/aar/main/*/; do
    lib="${lib%/}"
    if [ -d "$lib/res" ]; then args+=(-S "$lib/res"); fi
    # an R class is needed for every library whose R.txt is non-empty (its code uses it),
    # even when the library has no res/ of its own (e.g. support-fragment, support-core-ui)
    if [ -s "$lib/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)
      if [ -n "$p" ]; then pkgs+=("$p"); fi
    fi
  done
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
  rm -rf "$GEN" "$APK"; mkdir -p "$GEN"
  set -x
  aapt package -f -m --auto-add-overlay \
    -M "$MANIFEST" -I "$FRAMEWORK" "${args[@]}" \
    --custom-package "$APP_PACKAGE" --extra-packages "$extra" \
    -J "$GEN" -F "$APK"
  { set +x; } 2>/dev/null
fi

CFG="$TARGET/test-classes/com/android/tools"
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_resource_apk=$APK
android_merged_manifest=$MANIFEST
android_merged_assets=$BASEDIR/src/main/assets
android_custom_package=$APP_PACKAGE
PROPS
