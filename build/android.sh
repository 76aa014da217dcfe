#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by the pom in generate-sources):
# unpacks each copied AAR (classes onto the class path, res for aapt), then lets Debian's aapt
# make R.java for the app and the libraries ($1: colon-separated library packages) and the
# compiled resource table that Robolectric loads.
set -eu
target=target
extra_packages=$1
res_dirs=(-S src/main/res -S stubs/res)

unpack() { # $1 folder of AARs, $2 where their classes go
    for aar in "$1"/*.aar; do
        name=$(basename "$aar" .aar)
        out=$target/aar/unpacked/$name
        if [ ! -d "$out" ]; then
            mkdir -p "$out"
            unzip -q -o "$aar" -d "$out"
        fi
        [ -f "$out/classes.jar" ] && unzip -q -o "$out/classes.jar" -d "$2"
        for jar in "$out"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
        done
        if [ -d "$out/res" ] && [ "$1" = "$target/aar/main" ]; then
            res_dirs+=(-S "$out/res")
        fi
    done
}
mkdir -p "$target/classes" "$target/test-classes"
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

mkdir -p "$target/generated-sources/aapt" "$target/android"
aapt package -f -m --auto-add-overlay --no-crunch \
    -M src/main/AndroidManifest.xml "${res_dirs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra_packages" \
    -J "$target/generated-sources/aapt" -F "$target/android/resources.ap_"
