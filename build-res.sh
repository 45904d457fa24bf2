#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven puts no AAR on a class path: this unpacks the AARs that
# Maven copied to target/aars into target/classes (those of the tests, target/test-aars, into
# target/test-classes), and makes R and the resource apk with Debian's aapt from the app's and the
# AARs' resources. Robolectric finds the manifest and that apk through test_config.properties.
set -e
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
args=() packages=()
for kind in aars test-aars; do
    out=$t/classes
    [ $kind = aars ] || out=$t/test-classes
    for aar in "$t"/$kind/*.aar; do
        [ -e "$aar" ] || continue
        dir=$t/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        unzip -qo "$dir/classes.jar" -d "$out"
        [ $kind = aars ] || continue
        [ -d "$dir/res" ] && args+=(-S "$dir/res")
        [ -d "$dir/assets" ] && args+=(-A "$dir/assets")
        [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res -A src/main/assets \
    "${args[@]}" -J "$t/generated-sources/r" \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" -F "$t/app.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$t/app.ap_" almond.xx.videoplayer \
    > "$t/test-classes/com/android/tools/test_config.properties"
