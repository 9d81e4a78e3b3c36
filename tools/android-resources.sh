#!/usr/bin/env bash
# Build step run by Maven (generate-sources): links the app's resources with those of the
# library AARs  using Debian's aapt, and
#  - writes R.java for the app and every library package into target/generated-sources/r,
#  - writes target/resources.apk, which Robolectric loads (test_config.properties),
#  - unpacks each AAR (copied to target/aars by the dependency plugin) into target/aar,
#  - puts each AAR's classes.jar content into target/classes, so it is on every class path, and
#    into target/aar-classes for the Kotlin main compile (see pom.xml).
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
gen="$target/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools"

rm -rf "$target/aar" "$target/aar-classes" && mkdir -p "$target/aar-classes"
for file in "$target"/aars/*.aar; do
  dir="$target/aar/$(basename "$file" .aar)"
  mkdir -p "$dir" && (cd "$dir" && jar xf "$file" classes.jar AndroidManifest.xml res 2>/dev/null || true)
done
# aapt v1 reads no <id> tag (newer libraries write ids so): give it the older <item type="id"> form
sed -i 's/<id name=/<item type="id" name=/' "$target"/aar/*/res/values*/*.xml 2>/dev/null || true

res_args=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aar/*/; do
  if [ -f "$aar/classes.jar" ]; then
    (cd "$target/classes" && jar xf "$aar/classes.jar")
    (cd "$target/aar-classes" && jar xf "$aar/classes.jar")
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$target/classes/META-INF/MANIFEST.MF"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" \
  -F "$target/resources.apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.cyvara.screenrecorder.videorecorder
PROPS
