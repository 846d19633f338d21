#!/usr/bin/env bash
# Build step run by Maven at generate-sources (see pom.xml):
#  1. unpacks each AAR's classes onto the classpath (main AARs into target/classes, test-only AARs into target/test-classes);
#  2. makes R (the app's and the AAR packages') and the resources apk with Debian's aapt;
#  3. copies src/main/java without the files that build/excluded.txt lists (README says why each is out).
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/aar-res" "$T/generated-sources/r"

unpack() { # aar destination
  local tmp; tmp=$(mktemp -d)
  unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/MANIFEST.MF' 2>/dev/null || true
  done
  rm -rf "$tmp"
}

if [ ! -f "$T/aars.done" ]; then
  find "$T/aars/main" -name '*.aar' | sort > "$T/aars-main.txt"
  find "$T/aars/test" -name '*.aar' | sort > "$T/aars-test.txt"
  while read -r a; do unpack "$a" "$T/classes"; done < "$T/aars-main.txt"
  while read -r a; do
    rel=${a#"$T/aars/test/"}
    [ -f "$T/aars/main/$rel" ] || unpack "$a" "$T/test-classes"
  done < "$T/aars-test.txt"
  # resources of every AAR, with what the API 29 aapt can't read taken out
  : > "$T/aar-packages.txt"
  while read -r a; do
    n=$(basename "$a" .aar); d="$T/aar-res/$n"
    case "$n" in material-1.*|exoplayer-ui-*) continue;; esac  # aapt v1 can't read MDC's macros; media3-ui's attrs stand for exoplayer-ui's
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$a" 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      { grep -rl 'lStar' "$d/res" || true; } | xargs -r sed -i '/lStar/d'
      { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g'
      { grep -rl 'name="android:' "$d/res" || true; } | xargs -r sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> "$T/aar-packages.txt"
    else
      rm -rf "$d"
    fi
  done < "$T/aars-test.txt"
  touch "$T/aars.done"
fi

# R and the resources apk
res_args=(-S src/main/res)
for d in "$T"/aar-res/*/res; do res_args+=(-S "$d"); done
extra=$( (sort -u "$T/aar-packages.txt"; cat build/r-packages.txt 2>/dev/null || true) | grep -v '^com.welmelia.enlace$' | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I "$FRAMEWORK" --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.apk"
find "$T/generated-sources/r" -name R.java > "$T/r-files.txt"
javac -nowarn -d "$T/classes" @"$T/r-files.txt"

# Robolectric reads these; the tests' manifest also holds what ui-test-manifest's would add (there is no manifest merger)
sed 's#</application>#    <activity android:name="androidx.activity.ComponentActivity" android:exported="true" />\n    </application>#' \
  src/main/AndroidManifest.xml > "$T/test-manifest.xml"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/$T/test-manifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.welmelia.enlace
EOF

# the sources in the build
rm -rf "$T/app-src"; cp -r src/main/java "$T/app-src"
{ grep -v -E '^\s*(#|$)' build/excluded.txt || true; } | while read -r f; do rm -rf "$T/app-src/$f"; done
