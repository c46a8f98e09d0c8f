#!/bin/sh
# Run by Maven (exec-maven-plugin) after the AARs are copied to target/aar: puts each AAR's
# classes into target/classes, where the compiler and the tests find them, and lets aapt make
# the R classes of the project and of each AAR with resources, and the resources APK that
# Robolectric loads.
set -e
cd "$(dirname "$0")"
res=""
packages=com.sysato.android.support
mkdir -p target/classes target/generated-sources/r
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d target/classes
    fi
    if [ -d "$dir/res" ]; then
        res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    --extra-packages "$packages" -F target/resources.ap_
