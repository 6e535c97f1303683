#!/usr/bin/env bash
# Run by the pom in generate-sources: unpacks the AARs that maven-dependency-plugin copied into
# target/dependency, makes R and target/resources.ap_ with aapt, and points Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")"
root=$(pwd)
out=target/aar
rm -rf "$out" && mkdir -p "$out" target/classes target/test-classes/com/android/tools target/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in target/dependency/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir="$out/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    dest=target/classes
    [ "$scope" = test ] && dest=target/test-classes
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest"
    if [ "$scope" != test ] && [ -s "$dir/R.txt" ]; then
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J target/generated-sources/r -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/target/resources.ap_
android_custom_package=com.valrovex.absworkout.free
PROPS
