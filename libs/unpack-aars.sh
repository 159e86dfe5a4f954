#!/usr/bin/env bash
# Unpacks each AAR copied to $1/aar-files: classes.jar (and libs/*.jar) into $1/classes,
# res/ and AndroidManifest.xml into $1/aar/NAME.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar"
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir="$target/aar/$name"
  rm -rf "$dir"; mkdir -p "$dir"
  (cd "$dir" && unzip -qo "$f" 'classes.jar' 'AndroidManifest.xml' 'res/*' 'libs/*.jar' 2>/dev/null || true)
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$target/classes" && unzip -qo "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF')
  done
done
exit 0
