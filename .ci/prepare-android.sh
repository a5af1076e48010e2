#!/usr/bin/env bash
# Maven's initialize step for the Android parts: unpacks the AARs that copy-dependencies put in
# target/aar, puts their classes on the class path, and has Debian's aapt make R and the
# resources apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
rm -rf "$target/aar-unpacked" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-classes" "$target/aar-unpacked" "$target/generated-sources/r" "$target/aapt"
res_args=()
packages=()
for scope_dir in "$target"/aar/*; do
  scope=$(basename "$scope_dir")
  dest="$target/classes"
  [ "$scope" = test ] && dest="$target/test-classes"
  for aar in "$scope_dir"/*.aar; do
    name=$(basename "$aar" .aar)
    out="$target/aar-unpacked/$name"
    mkdir -p "$out"
    unzip -qo "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF'
    done
    if [ -d "$out/res" ] && [ "$scope" != test ]; then
      res_args+=(-S "$out/res")
    fi
    if [ -s "$out/R.txt" ] && [ "$scope" != test ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
rm -f "$target/classes/META-INF/room-rxjava2_release.kotlin_module"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --custom-package com.selnorel.app.browser \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/aapt/resources.ap_"
