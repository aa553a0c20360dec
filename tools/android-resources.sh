#!/usr/bin/env bash
# Build step: unpacks the AAR dependencies (copied to $1/aar), puts their classes into $1/classes,
# makes R for the app and every AAR package with Debian's aapt, and writes Robolectric's test config.
set -euo pipefail
out=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$out/aar-unpacked" "$out/generated-sources/r"
mkdir -p "$out/aar-unpacked" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$out"/aar/*.aar; do
    dir="$out/aar-unpacked/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$out/classes"
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"[^/]*/>|<item name="\1" type="id"/>|g' -e '/android:lStar/d' {} +
        res_args+=(-S "$dir/res")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J "$out/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" --auto-add-overlay -I "$framework" \
    -F "$out/resources.ap_" --extra-packages "$extra"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.velnonex.kannadastatus
PROPS
