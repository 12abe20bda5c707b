#!/bin/bash
# Build step (called by Maven in generate-sources): unpacks the AAR libraries onto the class path,
# makes their resources readable by Debian's aapt, generates R with aapt and writes Robolectric's test_config.
set -e
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes $T/aar-classes $T/generated-sources/r
unpack() { # $1 = aar file, $2 = class output dir
    local name=$(basename "$1" .aar) dir=$T/aar/$(basename "$1" .aar)
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
        # aapt 10 cannot read two newer forms in library values: bare <id/> items and formats on android: attrs
        find "$dir/res" -path '*/values*' -name '*.xml' 2>/dev/null | while read -r f; do
            perl -0pi -e 's/<id name=/<item type="id" name=/g; s/(<item type="id" name="[^"]*")\s*\/>/$1\/>/g; s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g' "$f"
        done
        touch "$dir/.done"
    fi
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*'
    done
    true
}
: > $T/aar-res-dirs.txt; pkgs=""
for a in $T/aars/main/*.aar; do
    unpack "$a" $T/classes
    unpack "$a" $T/aar-classes >/dev/null
    dir=$T/aar/$(basename "$a" .aar)
    if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
        echo "$dir/res" >> $T/aar-res-dirs.txt
        p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        pkgs="$pkgs${pkgs:+:}$p"
    fi
done
for a in $T/aars/test/*.aar; do
    [ -f "$T/aars/main/$(basename "$a")" ] || unpack "$a" $T/test-classes
done
echo "$pkgs" > $T/aar-packages.txt
echo "$(cat $T/jar-cp.txt):$PWD/$T/aar-classes" > $T/cp.txt
if [ -f src/main/AndroidManifest.xml ]; then
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW -S src/main/res \
        $(sed 's/^/-S /' $T/aar-res-dirs.txt) -J $T/generated-sources/r --extra-packages "$pkgs" -F $T/resources.ap_
    mkdir -p $T/test-classes/com/android/tools
    printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.norneto.bluenotebook\n' \
        "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
fi
