#!/usr/bin/env bash
# Makes R for the app, for each library's package and for store.bag.com.baselib, and the
# resource package that Robolectric reads: aapt.sh SRC_MAIN AAR_DIR TARGET
set -euo pipefail
main=$1; aars=$2; target=$3
gen="$target/generated-sources/r"
mkdir -p "$gen" "$target/test-classes/com/android/tools"
args=(-S "$main/res")
extra=store.bag.com.baselib
for d in "$aars"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && extra="$extra:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -A "$main/assets" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  -F "$target/resources.ap_" --extra-packages "$extra"
find "$gen" -name Manifest.java -delete
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
PROPS
