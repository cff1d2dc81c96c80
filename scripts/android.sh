#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the support AARs copied to target/aar,
# puts their classes on the class path, and runs Debian's aapt to make R and the resource package
# that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
for f in "$T"/aar/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "$T/aar-x/$n"
  unzip -qo "$f" -d "$T/aar-x/$n"
  case "$n" in monitor-*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
  for j in "$T/aar-x/$n/classes.jar" "$T/aar-x/$n"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
done
res() { echo "$T/aar-x/$1-23.2.1/res"; }
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  -S "$(res design)" -S "$(res appcompat-v7)" -S "$(res recyclerview-v7)" \
  --extra-packages android.support.design:android.support.v7.appcompat:android.support.v7.recyclerview \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/jyj.ap_"
top=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$top/$T/jyj.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.lanvano.jyj
P
