#!/usr/bin/env bash
# Build step that Maven lacks for AARs, run by pom.xml after copy-dependencies.
# "main": unpacks each AAR in target/aar, puts its classes into target/classes, and has Debian's
# aapt make R (this library's and each AAR's package) and the resource package that Robolectric
# loads, from src/main/res and every AAR's res/.
# "test": puts the classes of the test-only AARs in target/test-aar into target/test-classes.
set -eu
cd "$(dirname "$0")/target"

if [ "$1" = test ]; then
    mkdir -p test-classes
    for aar in test-aar/*.aar; do
        [ -e "aar/${aar##*/}" ] && continue
        unzip -qo "$aar" classes.jar -d "${aar%.aar}"
        unzip -qo "${aar%.aar}/classes.jar" -d test-classes
    done
    exit 0
fi

res=(-S ../src/main/res)
packages=()
mkdir -p classes generated-sources/r
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
    --extra-packages "$extra"
