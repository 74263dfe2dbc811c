#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class paths,
# runs Debian's aapt over the app's and the libraries' resources (R.java + resources.ap_), and
# writes the test_config.properties through which Robolectric finds them.
# Usage: android-build.sh AAR_DIR CLASSES_DIR TEST_CLASSES_DIR R_DIR RESOURCE_APK
set -euo pipefail
aar_dir=$1 classes=$2 test_classes=$3 r_dir=$4 apk=$5
mkdir -p "$classes" "$test_classes/com/android/tools" "$r_dir"
res_args=() pkgs=()
for kind in main test; do
  out=$classes; [ "$kind" = test ] && out=$test_classes
  for aar in "$aar_dir/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    d=$aar_dir/unpacked/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*'
    done
    if [ "$kind" = main ] && [ -d "$d/res/values" ]; then
      res_args+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$r_dir" -F "$apk"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.priravel.www.elementstocompound\n' \
  "$PWD/src/main/AndroidManifest.xml" "$apk" > "$test_classes/com/android/tools/test_config.properties"
